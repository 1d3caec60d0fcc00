package app.chart.highlight;

/**
 * Maps a touch position to a highlight. Callers must handle a null result.
 */
public interface Highlighter {

    /**
     * Returns the highlight closest to the given touch point, or null if there is none.
     */
    Highlight getHighlight(float x, float y);
}
