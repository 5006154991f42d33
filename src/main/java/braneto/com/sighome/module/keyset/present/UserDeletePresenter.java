package braneto.com.sighome.module.keyset.present;

import braneto.com.sighome.http.model.entity.request.UserDeleteRequest;

/**
 * Deletes a user. Call release() once the view goes away.
 */
public interface UserDeletePresenter{
    void userDeleteAction(UserDeleteRequest request);
    void release();
}
