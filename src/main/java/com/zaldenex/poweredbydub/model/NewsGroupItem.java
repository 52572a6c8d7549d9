/*
 * Declares an empty model type with no fields or methods.
 */
package com.zaldenex.poweredbydub.model;

public class NewsGroupItem {
}
