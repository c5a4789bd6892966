/*
 * Plain pair of title and content strings used as list items.
 */
package app.login;

public class ItemInfo {
    public String title;
    public String content;
}
