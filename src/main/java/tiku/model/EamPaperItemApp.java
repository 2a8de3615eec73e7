/*
 * Holds a paper section's name and description, with read-only getters.
 */
package tiku.model;

/**
 * One section of a paper as listed before it is started.
 */
public class EamPaperItemApp {
    private String itemName;
    private String itemDesc;

    public String getItemName() {
        return itemName;
    }

    public String getItemDesc() {
        return itemDesc;
    }
}
