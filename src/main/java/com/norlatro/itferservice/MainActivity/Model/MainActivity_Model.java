/*
 * Empty model with no fields or methods; the presenter only instantiates it.
 */
package com.norlatro.itferservice.MainActivity.Model;

public class MainActivity_Model {
}
