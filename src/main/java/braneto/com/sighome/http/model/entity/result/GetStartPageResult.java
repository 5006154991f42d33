/*
 * Carries two strings from one reply, a URL and a redirect URL, stored exactly as received;
 * nothing here checks that either is a valid address.
 */
package braneto.com.sighome.http.model.entity.result;

import braneto.com.sighome.http.model.entity.BaseResult;

public class GetStartPageResult extends BaseResult {

    private String url;
    private String redirect_url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
