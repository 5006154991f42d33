/*
 * Empty marker interface that SignalBase implements alongside ISignal.
 */
package sdk.data;

public interface IServiceReadMsg {
}
