/*
 * Empty type through which InfoModule stores and returns info details.
 */
package com.zaldenex.poweredbydub.model;

public interface InfoInterface {
}
