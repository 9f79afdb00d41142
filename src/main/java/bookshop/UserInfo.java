/*
 * Holds a username, two password strings, a customer name and an address, plus a retry flag. Every
 * string starts empty and each setter ignores null, so the getters return the last non-null value
 * set. setRetry and Retry write and read the flag, which starts false.
 */
package bookshop;

public class UserInfo {

	String username;
	String pass1;
	/**
	 * pass1 and pass2 are stored separately; nothing in this class compares them.
	 */
	String pass2;
	String custName;
	String address;
	boolean accessed;

    public UserInfo() {
             username = "";
             pass1 = "";
             pass2 = "";
	     custName = "";
	     address = "";
             accessed = false;
    }

    public void setUsername(String newUsername) {
	if(newUsername != null)
           username = newUsername;
    }

    public void setPass1(String p1) {
	if(p1 != null)
           pass1 = p1;
    }

    public void setPass2(String p2) {
	if(p2 != null)
           pass2 = p2;
    }

    public void setCustName(String name) {
	if(name != null)
           custName = name;
    }

    public void setAddress(String newAddress) {
	if(newAddress != null)
           address = newAddress;
    }

    public void setRetry(boolean retry) {
           accessed = retry;
    }

    public String getUsername() {
        return username;
    }

    public String getPass1() {
        return pass1;
    }

    public String getPass2() {
        return pass2;
    }

    public String getCustName() {
        return custName;
    }

    public String getAddress() {
        return address;
    }

    public boolean Retry() {
        return accessed;
    }

}
