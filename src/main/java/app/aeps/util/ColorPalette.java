/*
 * Static palettes and their cursor indices, shared by every caller in the process. The class has
 * no methods, so whoever reads a colour also moves its index on.
 */
package app.aeps.util;

/**
 * Colours handed out in turn to the buttons of the boom menus; each index wraps to 0 at the end
 * of its array.
 */
public class ColorPalette {

    public static int[] normalColors = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFF9800, 0xFF795548};
    public static int normalIndex = 0;

    public static int[] highlightedColors = {
            0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF303F9F, 0xFF1976D2,
            0xFF00796B, 0xFF388E3C, 0xFFF57C00, 0xFF5D4037};
    public static int highlightedIndex = 0;

    /**
     * This is the same array object as normalColors, not a copy: changing an element through
     * either name changes both, while the two indices stay separate.
     */
    public static int[] distributorNormalColors = normalColors;
    public static int distributorNormalIndex = 0;

    public static int[] distributorHighlightedColors = highlightedColors;
    public static int distributorHighlightedIndex = 0;
}
