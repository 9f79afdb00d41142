/*
 * Carries one checkout's values: customer id, username, name, address, four card fields, card
 * month and year, basket, the dFnum and rFnum strings, and a retry flag. All strings start empty
 * and every string setter skips null, so a null argument leaves the earlier value in place instead
 * of clearing it. setRetry and retry set and read the accessed flag, which starts false. Nothing
 * here validates or formats a value; each comes back exactly as it was set.
 */
package bookshop;

public class CheckoutData {

	//Params for purchase
	String cid;
	String username;
	String cname;
	String address;
	/**
	 * The card is held as four separate strings, set and read independently; nothing here joins
	 * them or checks their length.
	 */
	String card1;
	String card2;	
	String card3;
	String card4;
	String card_month;
	String card_year;
	/**
	 * A single string whose format is left entirely to the code that sets and reads it.
	 */
	String basket;
	String dFnum;
	String rFnum;
	boolean accessed;

    public CheckoutData() {
             cid = "";
             username = "";
             cname = "";
	     address = "";
	     card1 = "";
	     card2 = "";
	     card3 = "";
	     card4 = "";
	     card_month = "";
	     card_year = "";
	     basket = "";
	     dFnum = "";
	     rFnum = "";
             accessed = false;
    }

    public void setCid(String newCid) {
	if(newCid != null)
           cid = newCid;
    }

    public void setUsername(String newUsername) {
	if(newUsername != null)
           username = newUsername;
    }

    public void setCname(String newCname) {
	if(newCname != null)
           cname = newCname;
    }

    public void setAddress(String newAddress) {
	if(newAddress != null)
           address = newAddress;
    }

    public void setCard1(String card) {
	if(card != null)
           card1 = card;
    }

    public void setCard2(String card) {
	if(card != null)
           card2 = card;
    }

    public void setCard3(String card) {
	if(card != null)
           card3 = card;
    }

    public void setCard4(String card) {
	if(card != null)
           card4 = card;
    }

    public void setCard_month(String month) {
	if(month != null)
           card_month = month;
    }

    public void setCard_year(String year) {
	if(year != null)
           card_year = year;
    }

    public void setBasket(String newBasket) {
	if(newBasket != null)
           basket = newBasket;
    }

    public void setdFnum(String df) {
	if(df != null)
           dFnum = df;
    }

    public void setrFnum(String rf) {
	if(rf != null)
           rFnum = rf;
    }

    public void setRetry(boolean retry) {
           accessed = retry;
    }

    public String getCid() {
        return cid;
    }

    public String getUsername() {
        return username;
    }

    public String getCname() {
        return cname;
    }

    public String getAddress() {
        return address;
    }

    public String getCard1() {
        return card1;
    }

    public String getCard2() {
        return card2;
    }

    public String getCard3() {
        return card3;
    }

    public String getCard4() {
        return card4;
    }

    public String getCard_month() {
        return card_month;
    }

    public String getCard_year() {
        return card_year;
    }

    public String getBasket() {
        return basket;
    }

    public String getdFnum() {
        return dFnum;
    }

    public String getrFnum() {
        return rFnum;
    }

    /**
     * Lowercase retry here, unlike Retry in BookInfo and UserInfo.
     */
    public boolean retry() {
        return accessed;
    }

}
