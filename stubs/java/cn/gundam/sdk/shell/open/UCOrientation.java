// Stand-in for the UC game SDK's UCOrientation: the game's screen orientation.
package cn.gundam.sdk.shell.open;

/**
 * Screen orientation of the game.
 */
public enum UCOrientation {
    PORTRAIT, LANDSCAPE
}
