/* Stand-in for the FenteNix account/pay SDK (not served by any registry): only the members this app calls. */
package com.fentenix.interfaces.authentactor;

public class LoginBean {
    private String name;
    private String pwd;
    private String type;
    private int forToken;

    public void setName(String name) {
        this.name = name;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setForToken(int forToken) {
        this.forToken = forToken;
    }
}
