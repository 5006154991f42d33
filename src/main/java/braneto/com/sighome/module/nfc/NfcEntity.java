/*
 * One item of the list NfcListActivity shows: a name and a success flag, both public fields.
 */
package braneto.com.sighome.module.nfc;

public class NfcEntity
{
    public boolean isSuccess;
    public String name;
}
