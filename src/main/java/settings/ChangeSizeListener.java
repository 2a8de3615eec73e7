/*
 * Receives the settings sheet's changes to font size, light mode and auto-skip.
 */
package settings;

/**
 * Told of the exam settings sheet's changes: question font size, day/night light and auto-skip.
 */
public interface ChangeSizeListener {
    void changeFontSize(int fontSize);

    void changeLight(boolean isLight);

    void changeAutoSkip(boolean auto);
}
