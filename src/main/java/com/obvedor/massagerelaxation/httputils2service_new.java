/*
 * Holds only an empty process globals sub, with no state and no work.
 */
package com.obvedor.massagerelaxation;

public class httputils2service_new {
public static String  _process_globals() throws Exception{
return "";
}
}
