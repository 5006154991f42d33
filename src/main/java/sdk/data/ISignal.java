/*
 * Contract for objects that turn themselves into a byte array packet.
 */
package sdk.data;

public interface ISignal {
    public byte[] getSignalData();
}
