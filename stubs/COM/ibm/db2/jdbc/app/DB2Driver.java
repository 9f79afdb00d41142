/*
 * Stand-in for DB2's JDBC driver, which cannot be had here. It accepts jdbc:db2:NAME URLs and
 * hands each connection on to an embedded H2 database in DB2 mode, kept in the file NAME in the
 * folder named by the system property bookshop.db.dir (target/db by default). A database that
 * does not exist yet is created with the schema and sample books of bookshop.sql.
 * AUTO_SERVER lets the webapp, the tests and H2's Shell use the same file at once; it listens on
 * 127.0.0.1 unless h2.bindAddress says otherwise.
 */
package COM.ibm.db2.jdbc.app;

import java.io.File;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class DB2Driver implements Driver
{
	static
	{
		if(System.getProperty("h2.bindAddress") == null)
			System.setProperty("h2.bindAddress", "127.0.0.1");
		try
		{
			DriverManager.registerDriver(new DB2Driver());
		}
		catch(SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url)
	{
		return url != null && url.startsWith("jdbc:db2:");
	}

	public Connection connect(String url, Properties info) throws SQLException
	{
		if(acceptsURL(url) == false)
			return null;
		File file = new File(System.getProperty("bookshop.db.dir", "target/db"), url.substring(9));
		boolean isNew = (new File(file.getPath() + ".mv.db").exists() == false);
		// Unlike the DB2 driver, which connects to a DB2 database, this stub opens an H2 file in
		// DB2 mode.
		Connection connection = new org.h2.Driver().connect("jdbc:h2:file:" + file.getAbsolutePath() + ";MODE=DB2;AUTO_SERVER=TRUE", info);
		if(isNew)
		{
			Statement stmt = connection.createStatement();
			stmt.execute("RUNSCRIPT FROM 'classpath:/bookshop.sql'");
			stmt.close();
		}
		return connection;
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
