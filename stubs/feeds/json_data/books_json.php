{
  "CA CPT": [
    {
      "book_id": "101",
      "book_title": "Fundamentals of Accounting",
      "book_image": "http://www.coaching-portal.example/images/book1.png",
      "author_name": "S. Ramanathan",
      "edition": "12th Edition 2014",
      "price": "Rs. 450",
      "no_of_pages": "384",
      "description": "Complete coverage of the CPT accounting syllabus with solved MCQs.",
      "book_url": "http://www.renvaren.com/books/cpt_accounts.php"
    },
    {
      "book_id": "102",
      "book_title": "Mercantile Laws Made Easy",
      "book_image": "http://www.coaching-portal.example/images/book2.png",
      "author_name": "Meena Iyer",
      "edition": "8th Edition 2014",
      "price": "Rs. 320",
      "no_of_pages": "256",
      "description": "Contract Act, Sale of Goods Act and Partnership Act in simple language.",
      "book_url": "http://www.renvaren.com/books/cpt_law.php"
    }
  ],
  "CA IPCC": [
    {
      "book_id": "201",
      "book_title": "Cost Accounting and Financial Management",
      "book_image": "http://www.coaching-portal.example/images/book1.png",
      "author_name": "P. Venkatesh",
      "edition": "10th Edition 2014",
      "price": "Rs. 650",
      "no_of_pages": "512",
      "description": "Theory, illustrations and past IPCC questions for Paper 3.",
      "book_url": "http://www.renvaren.com/books/ipcc_costing.php"
    },
    {
      "book_id": "202",
      "book_title": "Income Tax and Service Tax",
      "book_image": "http://www.coaching-portal.example/images/book2.png",
      "author_name": "Lakshmi Narayanan",
      "edition": "Assessment Year 2015-16",
      "price": "Rs. 700",
      "no_of_pages": "600",
      "description": "Amended up to Finance Act 2014, with case law summaries.",
      "book_url": "http://www.renvaren.com/books/ipcc_tax.php"
    }
  ],
  "CA Final": [
    {
      "book_id": "301",
      "book_title": "Strategic Financial Management",
      "book_image": "http://www.coaching-portal.example/images/book1.png",
      "author_name": "Arjun Mehta",
      "edition": "7th Edition 2014",
      "price": "Rs. 850",
      "no_of_pages": "720",
      "description": "Derivatives, portfolio management and mergers with worked problems.",
      "book_url": "http://www.renvaren.com/books/final_sfm.php"
    },
    {
      "book_id": "302",
      "book_title": "Direct Tax Laws",
      "book_image": "http://www.coaching-portal.example/images/book2.png",
      "author_name": "Kavitha Raghavan",
      "edition": "Assessment Year 2015-16",
      "price": "Rs. 900",
      "no_of_pages": "880",
      "description": "Income tax and wealth tax for CA Final with tabular summaries.",
      "book_url": "http://www.renvaren.com/books/final_dt.php"
    }
  ],
  "CA Professional ": [
    {
      "book_id": "401",
      "book_title": "Corporate and Allied Laws",
      "book_image": "http://www.coaching-portal.example/images/book2.png",
      "author_name": "Meena Iyer",
      "edition": "5th Edition 2014",
      "price": "Rs. 750",
      "no_of_pages": "640",
      "description": "Companies Act 2013 and allied laws with landmark judgements.",
      "book_url": "http://www.renvaren.com/books/prof_law.php"
    },
    {
      "book_id": "402",
      "book_title": "Advanced Auditing and Professional Ethics",
      "book_image": "http://www.coaching-portal.example/images/book1.png",
      "author_name": "S. Ramanathan",
      "edition": "6th Edition 2014",
      "price": "Rs. 800",
      "no_of_pages": "690",
      "description": "Standards on auditing and the Code of Ethics explained with case studies.",
      "book_url": "http://www.renvaren.com/books/prof_audit.php"
    }
  ]
}
