/*
 * Holds one public string constant naming the ad platform.
 */
package obtalio;

public class JgConstants {
    public static final String PLATFORM_NAME = "jiguang";
}
