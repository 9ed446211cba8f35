package misadex;

/**
 * The ad settings that an AdHolder carries; nothing reads a member of it yet.
 */
public class AdConfig {
}
