/*
 * Holds one AdConfig in a public field that callers set and read directly.
 */
package misadex;

public class AdHolder {
    public AdConfig config;
}
