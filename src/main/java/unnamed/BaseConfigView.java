/*
 * A base view that holds a fixed set of public numeric and object fields. Construction runs a
 * fixed sequence: the superclass constructor with the context, two string-building blocks around a
 * call to logState, and then Tracker.track with the result of PuzzlePrefs.load(). The fields start
 * at the literal values assigned here, and the constructor and logState read them through
 * StringBuilder.append. Because Tracker.track is the last statement, it runs on every construction
 * of this class and of any subclass, after logState.
 */
package unnamed;

import android.content.Context;

public abstract class BaseConfigView extends BaseView {
    /**
     * The Integer, Long, Double and Object fields are boxed and public, so other code may set them
     * to null; StringBuilder.append then writes the text null instead of throwing. offset and
     * countA are primitive ints and cannot be null.
     */
    public int offset = 1193336449;
    public Integer idOne = 539321049;
    public Integer idTwo = 220692777;
    public Long codeLong = 539712976L;
    public Long codeLongTwo = 193080590L;
    public Object tag = 1335217527;
    public Object label = 1596775699;
    public int countA = 160703386;
    public Integer countB = 874186250;
    public Integer countC = 1350227138;
    public Double ratio = 8.02791177E8;
    public Double ratioTwo = 8.36853609E8;

    public BaseConfigView(Context context) {
        super(context);

        // Builds strings whose results are not used.
        {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append(countB);
            sb.append(countC);
            sb.append(ratioTwo);
            sb.append(offset);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append(countB);
            sb.append(countC);
            sb.toString();
        }

        // logState is public and not final, so a subclass override runs here, inside this
        // constructor, before the subclass's own field initializers have run.
        logState();

        {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append(countB);
            sb.append(countC);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append(countB);
            sb.append(countC);
            sb.append(ratioTwo);
            sb.append("");
            sb.append(idOne);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append(countB);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.append(ratio);
            sb.append(label);
            sb.append(countA);
            sb.append("");
            sb.append(idOne);
            sb.append(idTwo);
            sb.append(codeLong);
            sb.append(tag);
            sb.append(codeLongTwo);
            sb.toString();
        }

        // Runs after both blocks and logState. Whatever PuzzlePrefs.load() returns goes straight
        // to Tracker.track, and an exception from either call propagates out of the constructor.
        Tracker.track(PuzzlePrefs.load());
    }

    /**
     * Reads five fields into a fresh builder and assigns nothing, so the object is left unchanged.
     */
    public void logState() {
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(idOne);
        sb.append(idTwo);
        sb.append(codeLong);
        sb.append(tag);
        sb.append(codeLongTwo);
        sb.toString();
    }
}
