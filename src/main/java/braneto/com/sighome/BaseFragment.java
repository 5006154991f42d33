/*
 * Empty base fragment on the platform Fragment class, adding no behaviour of its own.
 */
package braneto.com.sighome;

import android.app.Fragment;

public class BaseFragment extends Fragment{

}
