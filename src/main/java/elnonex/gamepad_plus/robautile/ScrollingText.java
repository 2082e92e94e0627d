/*
 * Keeps a fixed-width window over text longer than MaxNameTextChar, moving it one character per
 * update and wrapping around, while shorter text is shown whole. Padding spaces leave a gap at the
 * wrap, and TestoVisualizzabile holds the current window.
 */
package elnonex.gamepad_plus.robautile;

public class ScrollingText {

    private String TestoOriginale;
    private String Testo;
    private int SliderTestoX;
    private int MaxNameTextChar;
    public String TestoVisualizzabile = "";

    public ScrollingText(String Testo, int MaxNameTextChar) {
        TestoOriginale = Testo;
        // The padding is MaxNameTextChar / 3 spaces with integer division, so 10 gives 3.
        for (int x = 0; x < MaxNameTextChar / 3; x++) {
            Testo = Testo + " ";
        }
        this.Testo = Testo;
        SliderTestoX = 0;
        this.MaxNameTextChar = MaxNameTextChar;

        update();
    }

    public void update() {
        // The padded length exceeds this bound only when the original text is longer than
        // MaxNameTextChar, which also keeps the wrapped index inside Testo.
        if (Testo.length() > MaxNameTextChar + (MaxNameTextChar / 3)) {
            String testoRisultato = "";
            SliderTestoX += 1;
            if (SliderTestoX > Testo.length() - 1) {
                SliderTestoX = 0;
            }
            for (int x = 0; x < MaxNameTextChar; x++) {
                int newVal = SliderTestoX + x;
                if (newVal >= Testo.length()) {
                    newVal = SliderTestoX + x - Testo.length();
                }
                testoRisultato += Testo.toCharArray()[newVal];
            }
            TestoVisualizzabile = testoRisultato;
        } else {
           TestoVisualizzabile = TestoOriginale;
        }
    }

    /**
     * Does not call update, so TestoVisualizzabile keeps the old text until the next update; the
     * slider stays put unless it is past the new end.
     */
    public void changeText(String testo) {
        TestoOriginale = testo;

        for (int x = 0; x < MaxNameTextChar / 3; x++) {
            testo = testo + " ";
        }
        Testo = testo;

        if (SliderTestoX > Testo.length() - 1) {
            SliderTestoX = 0;
        }
    }
}
