/*
 * Integration tests that drive the running bookshop over HTTP while seeding its Books table
 * directly through JDBC. Each test writes the rows it needs with putBook and then fetches pages
 * through one cookie-keeping client. The tests check HTML escaping and price formatting on the
 * book page, the stock thresholds for availability, the refresh to the invalid-book page for bad
 * or absent ISBNs, how a database error is shown, and that the cart keeps its ISBN across
 * requests.
 */
package bookshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.Test;

/**
 * Runs against the webapp that jetty-maven-plugin's start goal serves, on rows put into the DB2
 * stand-in's database.
 */
public class WebappIT
{
	static final String BASE = "http://localhost:8080/bookshop/";
	/**
	 * This is the exact body returned for an invalid book, so the tests compare trimmed responses
	 * against it.
	 */
	static final String REFRESH = "<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=/bookshop/invalidbook.html\">";

	/**
	 * JUnit makes a new instance for each test method, so each test gets its own cookie store, and
	 * the session cookie carries cart state only between requests in the same test.
	 */
	HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	String get(String path) throws Exception
	{
		// The path, query string included, is appended unencoded, so callers pass only characters
		// that are legal in a URI.
		return client.send(HttpRequest.newBuilder(URI.create(BASE + path)).build(), HttpResponse.BodyHandlers.ofString()).body();
	}

	String postISBN(String isbn) throws Exception
	{
		HttpRequest req = HttpRequest.newBuilder(URI.create(BASE + "buybook.jsp"))
			.header("Content-Type", "application/x-www-form-urlencoded")
			.POST(HttpRequest.BodyPublishers.ofString("ISBN=" + isbn)).build();
		return client.send(req, HttpResponse.BodyHandlers.ofString()).body();
	}

	static Connection connect() throws Exception
	{
		// Loading the driver class runs its static initializer, which registers it with
		// DriverManager before getConnection looks it up.
		Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");
		return DriverManager.getConnection("jdbc:db2:bookshop", "db2admin", "DB_PASSWORD");
	}

	static void putBook(String isbn, String title, String author, int qty, double price) throws Exception
	{
		try(Connection connection = connect())
		{
			// The delete runs first so that a rerun replaces the row instead of adding to it; a
			// null title stops after the delete, which leaves the ISBN absent.
			PreparedStatement delete = connection.prepareStatement("DELETE FROM Books WHERE ISBN = ?");
			delete.setString(1, isbn);
			delete.executeUpdate();
			if(title == null)
				return;
			// The year is fixed at 1999, which is what bookPageShowsTheRow expects after
			// "Publishing Data:".
			PreparedStatement insert = connection.prepareStatement("INSERT INTO Books (ISBN, title, author, qty_in_stock, price, year_published) VALUES (?, ?, ?, ?, ?, 1999)");
			insert.setString(1, isbn);
			insert.setString(2, title);
			insert.setString(3, author);
			insert.setInt(4, qty);
			insert.setDouble(5, price);
			insert.executeUpdate();
		}
	}

	@Test
	public void bookPageShowsTheRow() throws Exception
	{
		// The title and author contain &, <, >, ' and ", which should come back as &amp;, &lt;,
		// &gt;, &#39; and &quot;; a price of 12.5 should show as $12.50.
		putBook("9990001", "Tom & <Jerry>", "O'Brien \"Jr\"", 7, 12.5);
		String page = get("BookHome?ISBN=9990001");
		assertTrue(page, page.contains("<B>Tom &amp; &lt;Jerry&gt;</B>"));
		assertTrue(page, page.contains("By:&nbsp; O&#39;Brien &quot;Jr&quot;"));
		assertTrue(page, page.contains("Publishing Data: 1999"));
		assertTrue(page, page.contains("ISBN: 9990001"));
		assertTrue(page, page.contains("<B>Our Price:</B> $12.50"));
		assertTrue(page, page.contains("Usually ships within 2 to 3 days"));
		assertTrue(page, page.contains("/bookshop/menu.js") && page.contains("/bookshop/footer.js") && page.contains("/bookshop/images/book2.jpg"));
		assertTrue(page, page.contains("ACTION=/bookshop/buybook.jsp") && page.contains("VALUE=\"Add to Cart\""));
	}

	@Test
	public void availabilityFollowsStock() throws Exception
	{
		// These pairs pin the availability thresholds: -1 gives 4 weeks, 0 to 4 give 1 week, 5 to
		// 19 give 2 to 3 days, and 20 gives 1 to 2 days.
		int[] stock = {-1, 0, 4, 5, 19, 20};
		String[] expected = {"4 weeks", "1 week", "1 week", "2 to 3 days", "2 to 3 days", "1 to 2 days"};
		for(int i = 0; i < stock.length; i++)
		{
			// Each stock level gets its own ISBN, 9990100 to 9990105.
			putBook("999010" + i, "Stock", "Author", stock[i], 1);
			String page = get("BookHome?ISBN=999010" + i);
			assertTrue(stock[i] + ": " + page, page.contains("<B>Availability:</B> Usually ships within " + expected[i] + "</TD>"));
		}
	}

	@Test
	public void invalidBooksGoToInvalidbookPage() throws Exception
	{
		putBook("9990099", null, null, 0, 0);
		// A missing ISBN, a non-numeric ISBN and an ISBN with no row all end in the same refresh.
		assertEquals(REFRESH, get("BookHome").trim());
		assertEquals(REFRESH, get("BookHome?ISBN=12a").trim());
		assertEquals(REFRESH, get("BookHome?ISBN=9990099").trim());
		assertTrue(get("invalidbook.html").contains("no such book was found"));
	}

	@Test
	public void databaseErrorIsPrintedBeforeTheRefresh() throws Exception
	{
		try(Connection connection = connect())
		{
			// Renaming the table makes the page's query fail; the finally block renames it back so
			// that later tests still find the table.
			connection.createStatement().execute("ALTER TABLE Books RENAME TO Books_away");
			try
			{
				String page = get("BookHome?ISBN=1");
				assertTrue(page, page.contains("Table &quot;BOOKS&quot; not found"));
				assertTrue(page, page.trim().endsWith(REFRESH));
			}
			finally
			{
				connection.createStatement().execute("ALTER TABLE Books_away RENAME TO Books");
			}
		}
	}

	@Test
	public void addToCartKeepsTheISBNInTheSession() throws Exception
	{
		assertTrue(postISBN("9990001").contains("ISBN 9990001 is in your cart"));
		String page = get("buybook.jsp");
		assertTrue(page, page.contains("ISBN 9990001 is in your cart"));
		assertTrue(page, page.contains("HREF=\"/bookshop/BookHome?ISBN=9990001\""));
		// An encoded "12<b>" is rejected with the refresh instead of being echoed into the cart
		// page.
		assertEquals(REFRESH, postISBN("12%3Cb%3E").trim());
	}
}
