document.write("<H2>The Internet BookShop</H2><HR>");
