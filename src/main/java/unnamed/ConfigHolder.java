package unnamed;

public class ConfigHolder {

    public ValueFormatHelper model;

    /**
     * model is set and initialized before the constructor returns, so a fresh holder never has a
     * null model.
     */
    public ConfigHolder() {
        model = new ValueFormatHelper();
        model.init();
    }

}
