/*
 * An empty module: its process globals sub sets nothing and returns "".
 */
package com.obvedor.massagerelaxation;

public class phathiengoidien {
public static String  _process_globals() throws Exception{
return "";
}
}
