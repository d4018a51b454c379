/*
 * Holds a single compile-time constant flag named LOG, set true.
 */
package com.norlatro.itferservice.video;

class MyDebug {
    final static boolean LOG = true;
}
