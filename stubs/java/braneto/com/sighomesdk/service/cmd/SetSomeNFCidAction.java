package braneto.com.sighomesdk.service.cmd;

/*
 * STAND-IN for SetSomeNFCidAction of the SIGHome lock SDK braneto.com.sighomesdk (the maker's SDK, not
 * served by Maven Central): the SDK's batch card command, of which callers use only the static
 * mSettype, the step SIGLockApi.setSomeCardsAction / setSomeAddCardsAction last ran (OP_SOME_ADD
 * while writing cards, OP_SOME_DELETE while clearing them).
 * The same command stands in the app as braneto.com.sighome.service.cmd.SetSomeNFCidAction (same
 * constants and static); this class is to become its subclass, without a field of its own, once
 * the app's service layer compiles (referring to it now would pull that uncompilable code in).
 */
public class SetSomeNFCidAction {
    public static final int OP_SOME_ADD = 0X06;
    public static final int OP_SOME_DELETE = 0X07;
    public static int mSettype;
}
