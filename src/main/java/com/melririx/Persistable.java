/*
 * Marker interface with no methods; implementing it adds no required behavior.
 */
package com.melririx;

public interface Persistable 
{
}
