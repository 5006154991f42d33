/*
 * Empty class with no fields or methods, so it holds no data.
 */
package braneto.com.sighome;

public class DataBindingInfo {
}
