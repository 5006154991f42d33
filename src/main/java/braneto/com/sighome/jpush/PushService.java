/*
 * Empty subclass of the push SDK's JCommonService that inherits all its behaviour unchanged.
 */
package braneto.com.sighome.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
