/*
 * Policy text and validity period taken from the login switch response.
 */
package app.union;

public class PolicyInfo {
    public String content;

    /**
     * 隐私政策在授权有效期内 单位天
     */
    public int validityDays;

    public PolicyInfo() {
    }

    /**
     * Only contentNet and validityDays are kept.
     */
    public PolicyInfo(int status, String content, String contentNet, int validityDays) {
        this.content = contentNet;
        this.validityDays = validityDays;
    }
}
