/*
 * Unit tests for the form beans. The first test walks every String property of four bean classes
 * through their BeanInfo and checks that each starts as "" and that writing null leaves the
 * previous value in place; it then checks the retry flags. The second checks that SearchData maps
 * search types to labels and stores the search string in lower case.
 */
package bookshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.junit.Test;

public class FormBeansTest
{
	/**
	 * Sets every property the way jsp:setProperty does, through the bean's BeanInfo.
	 */
	@Test
	public void textFieldsStartEmptyAndKeepTheirValueOnNull() throws Exception
	{
		Class<?>[] beans = {BookInfo.class, UserInfo.class, CheckoutData.class, PurchaseData.class};
		for(Class<?> type : beans)
		{
			Object bean = type.getConstructor().newInstance();
			// Passing Object.class as the stop class leaves Object's own properties out, so only
			// properties the bean class declares are walked.
			for(PropertyDescriptor p : Introspector.getBeanInfo(type, Object.class).getPropertyDescriptors())
			{
				if(p.getPropertyType() != String.class)
					continue;
				String name = type.getSimpleName() + "." + p.getName();
				// Each String property must be writable; otherwise the invoke calls below would
				// fail with a less helpful error than this message.
				assertNotNull(name, p.getWriteMethod());
				assertEquals(name, "", p.getReadMethod().invoke(bean));
				// Writing "x" and then null, and still reading "x", shows that a null write is
				// ignored.
				p.getWriteMethod().invoke(bean, "x");
				p.getWriteMethod().invoke(bean, (Object)null);
				assertEquals(name, "x", p.getReadMethod().invoke(bean));
			}
		}
		BookInfo book = new BookInfo();
		UserInfo user = new UserInfo();
		CheckoutData checkout = new CheckoutData();
		// The retry flags start false, and after setRetry(true) each one reads true.
		assertEquals(false, book.Retry() || user.Retry() || checkout.retry());
		book.setRetry(true);
		user.setRetry(true);
		checkout.setRetry(true);
		assertEquals(true, book.Retry() && user.Retry() && checkout.retry());
	}

	@Test
	public void searchTypeLabelsAndLowerCaseString()
	{
		SearchData search = new SearchData();
		// The labels are indexed by type + 1: -1 and 2 both give "ISBN", 0 gives "author" and 1
		// gives "title", while getSearchType still returns the out-of-range value that was set.
		String[] labels = {"ISBN", "author", "title", "ISBN"};
		for(int type = -1; type <= 2; type++)
		{
			search.setSearchType(type);
			assertEquals(type, search.getSearchType());
			assertEquals(labels[type + 1], search.getSearchTypeLabel());
		}
		// A mixed-case string comes back lower-cased, and the null written after it keeps that
		// value.
		search.setSearchString("Java In A NutShell");
		search.setSearchString(null);
		assertEquals("java in a nutshell", search.getSearchString());
	}
}
