package unnamed;

public class LogBuilder {
    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
