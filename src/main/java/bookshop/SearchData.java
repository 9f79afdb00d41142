/*
 * Holds a search's numeric type, a matching label and the query text.
 */
package bookshop;

public class SearchData {

	int searchType;
	String searchString;
	String searchTypeLabel;

    public SearchData() {
             searchType = 0;
             searchString = "";
	     searchTypeLabel = "";
    }

    /**
     * Maps 0 to author, 1 to title and any other value to ISBN, so 7 gives ISBN; the label stays
     * empty until this method is called, even though the type starts at 0.
     */
    public void setSearchType(int type) {
           searchType = type;
	   if(searchType == 0)
		searchTypeLabel = "author";
	   else if(searchType == 1)
		searchTypeLabel = "title";
	   else
		searchTypeLabel = "ISBN";
    }

    public void setSearchString(String text) {
	if(text != null)
           searchString = text;
    }

    public int getSearchType() {
        return searchType;
    }

    public String getSearchTypeLabel() {
        return searchTypeLabel;
    }

    /**
     * Returns a lowercased copy; the stored text keeps its original case.
     */
    public String getSearchString() {
        return searchString.toLowerCase();
    }

}
