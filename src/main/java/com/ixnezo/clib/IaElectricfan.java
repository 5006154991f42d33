package com.ixnezo.clib;

/**
 * Filled by the library; the app reads none of its data.
 */
public class IaElectricfan {
}
