<%@ page contentType="text/html; charset=UTF-8" import="bookshop.BookHome" %>
<jsp:useBean id="purchase" class="bookshop.PurchaseData" scope="session" />
<%
	String BOOKSHOP_LOCAL_PATH = BookHome.getLocalPath();
	String ISBN = request.getParameter("ISBN");

	// Only an ISBN that BookHome accepts is kept; without one the session's bean is shown as it is.
	if((ISBN != null) && (BookHome.isNumericString(ISBN) == false))
	{
		out.println("<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; URL=" + BOOKSHOP_LOCAL_PATH + "/invalidbook.html\">");
		return;
	}
%>
<jsp:setProperty name="purchase" property="ISBN" />
<HTML>
<TITLE>The Internet BookShop: Cart</TITLE>
<script language="javascript" src="<%= BOOKSHOP_LOCAL_PATH %>/menu.js"></script>
<BODY>
<% if(purchase.getISBN().equals("")) { %>
<P>Your cart is empty.</P>
<% } else { %>
<P>The book with ISBN <%= purchase.getISBN() %> is in your cart.</P>
<P><A HREF="<%= BOOKSHOP_LOCAL_PATH %>/BookHome?ISBN=<%= purchase.getISBN() %>">Back to the book</A></P>
<% } %>
</BODY>
<script language="javascript" src="<%= BOOKSHOP_LOCAL_PATH %>/footer.js"></script>
</HTML>
