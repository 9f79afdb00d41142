document.write("<HR><P>The Internet BookShop</P>");
