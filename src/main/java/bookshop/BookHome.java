/*
 * Servlet that renders an HTML detail page for one book. doGet pulls the ISBN from the raw query
 * string and rejects a missing or non-numeric one with a meta-refresh to the invalid-book page.
 * Otherwise it looks the book up in a DB2 Books table over JDBC and prints the title, author,
 * year, US-formatted price and a stock-based availability line inside a form that posts the ISBN
 * to buybook.jsp. getLocalPath supplies the prefix for every link, and htmlEncode escapes database
 * text and exception messages before they are written.
 */
package bookshop;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class BookHome extends HttpServlet
{	
	public void init(ServletConfig config) throws ServletException
	{
		super.init(config);
	}

	/**
	 * Prefix joined to every redirect, script, image and form URL the page emits, so moving the
	 * app means changing only this value.
	 */
	static public String getLocalPath()
	{
		return "/bookshop";
	}

	/**
	 * Escapes the five HTML-significant characters one at a time, so Tom & "Jerry" becomes Tom
	 * &amp; &quot;Jerry&quot;; null yields an empty string, so nullable database columns can be
	 * passed straight in.
	 */
	private static String htmlEncode(String s)
	{
		if(s == null)
			return "";
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch(c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * True only when the whole string parses as a long; null, empty text or any extra character
	 * makes parseLong throw, which returns false. doGet relies on this as its only check before
	 * the value goes into SQL and HTML.
	 */
	static public boolean isNumericString(String str)
	{
		try 
		{
			Long.parseLong(str);
			return true;
		}
		catch(java.lang.NumberFormatException e)
		{
			return false;
		}
	}

	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException, MalformedURLException
	{	
		String BOOKSHOP_LOCAL_PATH = getLocalPath();
		
		try
		{
			res.setContentType("text/html; charset=UTF-8");
			PrintWriter out2 = res.getWriter();

			String ISBN = "";
			String Title = "";
			String Author = "";
			String Availability = "";
			long YearPublished = -1;
			long QtyInStock = -1;
			double Price = -1;
	
			// validBook first holds the index of "ISBN=" (-1 when absent), then is reused as a
			// flag: 0 once the input has passed the checks, 1 once a matching row has been read.
			int validBook = -1;
	
			String args = req.getQueryString();
			if(args == null)
				args = "";

			// lastIndexOf takes the last "ISBN=" and everything after it up to the end of the
			// query, so ?ISBN=12345 gives "12345", while ?ISBN=12&x=1 gives "12&x=1", which then
			// fails the numeric test.
			validBook = args.lastIndexOf("ISBN=");

			if(validBook != -1)
				ISBN = args.substring(validBook+5, args.length());

			// A missing or non-numeric ISBN sends a zero-delay refresh to invalidbook.html and
			// writes nothing else.
			if((args == null) || (validBook == -1) || (isNumericString(ISBN) == false))
			{
				out2.println("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=" + BOOKSHOP_LOCAL_PATH + "/invalidbook.html\">");
				return;
			}
			
			validBook = 0;

			// Loads the DB2 driver class so DriverManager can resolve the jdbc:db2 URL; if the
			// class is absent, the exception falls to the outer catch and only its escaped text is
			// shown.
			Class.forName("COM.ibm.db2.jdbc.app.DB2Driver");

			Connection connection = null;
			try 
			{
				connection = DriverManager.getConnection("jdbc:db2:bookshop", "db2admin", "DB_PASSWORD");
				Statement stmt = connection.createStatement();

				// ISBN has already been checked to be numeric
				ResultSet rs = stmt.executeQuery("SELECT title, author, qty_in_stock, price, year_published FROM Books WHERE ISBN = '" + ISBN + "'");

				// If several rows match, each overwrites the fields, so the last row's values are
				// shown.
				while(rs.next()) 
				{
					validBook = 1;

					Title = rs.getString("title");
					Author = rs.getString("author");
					QtyInStock = rs.getLong("qty_in_stock");
					Price = rs.getDouble("price");
					YearPublished = rs.getLong("year_published");

					// Stock thresholds: negative gives 4 weeks, 0 to 4 gives 1 week, 5 to 19 gives
					// 2 to 3 days, and 20 or more gives 1 to 2 days; for example, 3 in stock reads
					// "within 1 week".
					if(QtyInStock < 0)
						Availability = "Usually ships within 4 weeks";

					else if(QtyInStock < 5)
						Availability = "Usually ships within 1 week";

					else if(QtyInStock < 20)
						Availability = "Usually ships within 2 to 3 days";

					else
						Availability = "Usually ships within 1 to 2 days";
				}
	
				rs.close();
				stmt.close();
				connection.close();
			} 
			catch (Exception e) 
			{
				// A failure here leaves validBook at 0, so the escaped error is printed and the
				// check below then redirects to the invalid-book page.
				out2.println(htmlEncode(e.toString()));
				// Closing the connection also closes its statement and result set.
				try
				{
					if(connection != null)
						connection.close();
				}
				catch(Exception e3)
				{
					out2.println(htmlEncode(e3.toString()));
				}
			}

			// Still 0 when no row matched or the query threw.
			if(validBook == 0)
			{
				out2.println("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=" + BOOKSHOP_LOCAL_PATH + "/invalidbook.html\">");
				return;
			}
			
			// US currency format turns a price of 12.5 into $12.50.
			NumberFormat cf = NumberFormat.getCurrencyInstance(Locale.US);
                        String Pricef = cf.format(Price);

			out2.println("<HTML>");
			out2.println("<TITLE>" + "The Internet BookShop: " + htmlEncode(Title) + "</TITLE>");
			out2.println("<script language=\"javascript\" src=\"" + BOOKSHOP_LOCAL_PATH + "/menu.js\"></script>");
			out2.println("<BODY>"); 
			out2.println("<FORM NAME=BuyBook ACTION=" + BOOKSHOP_LOCAL_PATH + "/buybook.jsp METHOD=POST>");
			// ISBN is written without escaping here and in the ISBN row because it has passed
			// isNumericString, so it holds only text that parseLong accepts.
			out2.println("<INPUT TYPE=\"HIDDEN\" NAME=\"ISBN\" VALUE=\"" + ISBN + "\">");
			out2.println(" <TABLE BORDER=\"0\" CELLPADDING=\"0\" CELLSPACING=\"0\" WIDTH=\"100%\" ALIGN=\"CENTER\">");
			out2.println("  <TR>");
			out2.println("	<TD ALIGN=\"CENTER\" WIDTH=\"100%\">");
			out2.println("	<u><FONT size=\"6\"><B>" + htmlEncode(Title) + "</B></FONT></u></TD>");
			out2.println("  </TR>");
                	out2.println("  <TR><TD>&nbsp;</TD></TR>");
                	out2.println("  <TR><TD align=\"CENTER\" WIDTH=\"100%\" height=\"21\"><i>By:&nbsp; " + htmlEncode(Author) + "</i></TD></TR>");
                	out2.println("  <TR><TD>&nbsp;</TD></TR>");
                	out2.println("  <TR><TD>&nbsp;</TD></TR>");
                	out2.println("  <TR><TD WIDTH=\"100%\">&nbsp;</TD></TR>");
			out2.println("  <TR>");
			out2.println("    <TD>");
			out2.println("    <TABLE BORDER=\"0\" WIDTH=\"52%\" CELLPADDING=\"1\" CELLSPACING=\"1\" align=\"CENTER\">");
			out2.println("      <TR>");
			out2.println("        <TD WIDTH=\"100%\">");
			out2.println("        <TABLE BORDER=\"0\" WIDTH=\"100%\" CELLPADDING=\"1\" CELLSPACING=\"1\" align=\"CENTER\">");
			// Year and price come from numeric columns and Availability from fixed strings, so
			// these are not escaped.
			out2.println("          <TR><TD>Publishing Data: " + YearPublished + "</TD></TR>");
			out2.println("          <TR><TD WIDTH=\"100%\">ISBN: " + ISBN + "</TD></TR>");
            		out2.println("          <TR><TD>&nbsp;</TD></TR>");
            		out2.println("          <TR><TD><B>Our Price:</B> " + Pricef + "</TD></TR>");
            		out2.println("          <TR><TD><B>Availability:</B> " + Availability +  "</TD></TR>");
			out2.println("        </TABLE>");
			out2.println("        </TD>");
			out2.println("        <TD WIDTH=\"1%\"><IMG SRC=\"" + BOOKSHOP_LOCAL_PATH + "/images/book2.jpg\"></TD>");
			out2.println("      </TR>");
			out2.println("      <TR>");
			out2.println("        <TD></TD>");
			out2.println("        <TD><INPUT TYPE=\"submit\" VALUE=\"Add to Cart\"></TD>");
			out2.println("      </TR>");
			out2.println("    </TABLE>");
			out2.println("    </TD>");
			out2.println("  </TR>");
			out2.println(" </TABLE><BR/><BR/>");
			out2.println("</FORM>");
			out2.println("</BODY>");
			out2.println("<script language=\"javascript\" src=\"" + BOOKSHOP_LOCAL_PATH + "/footer.js\"></script>");
			out2.println("</HTML>");
		}
		catch(Exception e2){res.getWriter().println(htmlEncode(e2.toString()));}
	}

}
