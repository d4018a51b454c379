/*
 * Declares two callbacks, onProcesss and onResult, which each receive an int, for a listener to
 * implement.
 */
package com.norlatro.itferservice.Register.Model;

public interface DaoJiShi_Interface {
    void onProcesss(int result);
    void onResult(int result);
}
