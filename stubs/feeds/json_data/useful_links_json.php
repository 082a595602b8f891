{
  "Useful Links": [
    {
      "website_name": "The Institute of Chartered Accountants of India",
      "website_link": "http://www.icai.org"
    },
    {
      "website_name": "Income Tax Department",
      "website_link": "http://www.incometaxindia.gov.in"
    }
  ]
}
