/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls.
 * The app only creates and holds it. */
package com.fentenix.interfaces.bean;

public class RegisterBean {
}
