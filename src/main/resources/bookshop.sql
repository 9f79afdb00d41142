CREATE TABLE Books (
	ISBN VARCHAR(20) NOT NULL PRIMARY KEY,
	title VARCHAR(200) NOT NULL,
	author VARCHAR(200) NOT NULL,
	qty_in_stock INTEGER NOT NULL,
	price DECIMAL(9,2) NOT NULL,
	year_published INTEGER NOT NULL
);

INSERT INTO Books (ISBN, title, author, qty_in_stock, price, year_published) VALUES
	('9780131103627', 'The C Programming Language', 'Brian W. Kernighan, Dennis M. Ritchie', 12, 52.50, 1988),
	('9780201633610', 'Design Patterns', 'Erich Gamma, Richard Helm, Ralph Johnson, John Vlissides', 25, 49.99, 1994),
	('9780596009205', 'Head First Java', 'Kathy Sierra, Bert Bates', 3, 39.95, 2005),
	('9780132350884', 'Clean Code', 'Robert C. Martin', -1, 37.49, 2008);
