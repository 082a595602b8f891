{
  "Book Seller": [
    {
      "seller_name": "Sri Lakshmi Book House",
      "seller_city": "Chennai",
      "seller_phone": "044-24981234"
    },
    {
      "seller_name": "Commerce Book Centre",
      "seller_city": "Coimbatore",
      "seller_phone": "0422-2391234"
    }
  ]
}
