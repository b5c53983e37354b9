// Stand-in for the UC game SDK's ParamInfo: the game's id and screen orientation for initSdk.
package cn.gundam.sdk.shell.open;

/**
 * Game parameters passed to initSdk under "gameParams".
 */
public class ParamInfo {
    private int gameId;
    private UCOrientation orientation;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOrientation(UCOrientation orientation) {
        this.orientation = orientation;
    }

    @Override
    public String toString() {
        return "ParamInfo{gameId=" + gameId + ", orientation=" + orientation + "}";
    }
}
