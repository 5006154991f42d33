/*
 * Carries only a screen width and height, both as strings, under command 5431. Unlike the other
 * requests here, it sets no session id in a constructor, and both sizes stay null until they are
 * set.
 */
package braneto.com.sighome.http.model.entity.request;

import braneto.com.sighome.http.model.entity.BaseRequest;

/**
 * Request with command id 5431.
 */
public class GetStartPageRequest extends BaseRequest {

    private String screen_width;
    private String screen_height;

    @Override
    public void initCMDid() {
        setCmdid("5431");
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }
}
