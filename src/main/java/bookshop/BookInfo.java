/*
 * Holds one book's ISBN, title, author, quantity, price and year as strings, plus a boolean flag.
 * Every field starts as an empty string and each string setter ignores null, so the getters return
 * non-null values unless a class in the package assigns the fields directly. setRetry and Retry
 * write and read the flag.
 */
package bookshop;

public class BookInfo {

	String ISBN;
	String title;
	String author;
	String qty;
	String price;	
	String year;
	/**
	 * Starts false and is exposed under the retry name rather than accessed.
	 */
	boolean accessed;

    public BookInfo() {
             ISBN = "";
             title = "";
             author = "";
	     qty = "";
	     price = "";
	     year = "";
             accessed = false;
    }

    public void setISBN(String isbn) {
	if(isbn != null)
           ISBN = isbn;
    }

    public void setTitle(String newTitle) {
	if(newTitle != null)
           title = newTitle;
    }

    public void setAuthor(String newAuthor) {
	if(newAuthor != null)
           author = newAuthor;
    }

    public void setQty(String newQty) {
	if(newQty != null)
           qty = newQty;
    }

    public void setPrice(String newPrice) {
	if(newPrice != null)
           price = newPrice;
    }

    public void setYear(String newYear) {
	if(newYear != null)
           year = newYear;
    }

    public void setRetry(boolean retry) {
           accessed = retry;
    }

    public String getISBN() {
        return ISBN;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getQty() {
        return qty;
    }

    public String getPrice() {
        return price;
    }

    public String getYear() {
        return year;
    }

    public boolean Retry() {
        return accessed;
    }

}
