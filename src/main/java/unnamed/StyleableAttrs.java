/*
 * Holds seven constant int arrays and no behaviour. attrSetD and attrSetE have equal contents but
 * are distinct array objects.
 */
package unnamed;

public abstract class StyleableAttrs {
    public static final int[] attrSetA = {2130969406, 2130969424, 2130969646, 2130969733};
    public static final int[] attrSetB = {2130969644, 2130969645};
    public static final int[] attrSetC = {2130969325};
    public static final int[] attrSetD = {2130969541};
    public static final int[] attrSetE = {2130969541};
    public static final int[] attrSetF = {2130968642, 2130968643, 2130968645, 2130968646};
    public static final int[] attrSetG = {2130969758, 2130969759, 2130970055};
}
