/*
 * Holds only an ISBN string, which is empty until set; setISBN ignores null.
 */
package bookshop;

public class PurchaseData {

	String ISBN;

    public PurchaseData() {
             ISBN = "";
    }

    public void setISBN(String isbn) {
	if(isbn != null)
           ISBN = isbn;
    }

    public String getISBN() {
        return ISBN;
    }

}
