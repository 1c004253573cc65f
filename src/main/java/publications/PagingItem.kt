package publications

/** A row that counts towards a category's paging: the last one seen asks for the next page. */
interface PagingItem
