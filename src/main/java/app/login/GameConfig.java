/*
 * Holds basic game settings read from a JSON object; parseJson fills the fields, and absent keys
 * leave empty strings or 0.
 */
package app.login;

import org.json.JSONObject;

import app.core.SdkManager;

public class GameConfig {
    public String gameName;
    public String gameIcon;
    public int validity;
    public int ejection;

    public String notice;


    public void parseJson(JSONObject data) {

        gameName = data.optString("gameName");
        gameIcon = data.optString("gameIcon");
        validity = data.optInt("validity");
        ejection = data.optInt("ejection");

        // The optional close object is not kept on this class; its content and tips text are
        // pushed into the shared SdkManager instead.
        final JSONObject closeObj = data.optJSONObject("close");
        if (closeObj != null) {
            final String content = closeObj.optString("content");
            final String title = closeObj.optString("tips");
            SdkManager.getInstance().setCloseContent(content);
            SdkManager.getInstance().setCloseTips(title);

        }
    }

}
